package com.quavafen.callmodule.repository

/** One page request of a category's themes; the fields go to the list request in this order. */
data class ThemeRequestData(
    val categoryId: Int,
    val hot: Boolean,
    val page: Int,
    val limit: Int,
    val position: Int,
    val type: Int,
)
