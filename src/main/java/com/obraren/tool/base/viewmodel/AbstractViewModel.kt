package com.obraren.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类
 */
abstract class AbstractViewModel : ViewModel()
