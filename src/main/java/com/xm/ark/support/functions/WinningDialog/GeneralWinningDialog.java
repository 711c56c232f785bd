package com.xm.ark.support.functions.WinningDialog;

/**
 * The winning dialog that the web's and the SDK's other calls open (all but the web action's type 2); it takes
 * the same extras and shows the same page as {@link GeneralWinningDialog2}.
 */
public class GeneralWinningDialog extends GeneralWinningDialog2 {
}
