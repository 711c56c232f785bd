package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

public class QzxSignInDialogBean implements Serializable {
}
