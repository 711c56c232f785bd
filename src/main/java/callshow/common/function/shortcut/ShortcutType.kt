package callshow.common.function.shortcut

/** Where a launch came from; LaunchActivity tracks each. */
enum class ShortcutType {
    THEME_SHORTCUT,
    RINGTONE_SHORTCUT,
    DESKTOP_ICON,
    WIDGET_1X1,
    WIDGET_CALL,
    WIDGET_FUNCTION,
    WIDGET_OTHER,
    RESIDENT_NOTIFICATION,
    NOTIFICATION,
    PUSH_NOTIFICATION,
    CALL_PUSH,
    IN_APP_PUSH,
    OTHER,
    PINNED_SHORTCUT
}
