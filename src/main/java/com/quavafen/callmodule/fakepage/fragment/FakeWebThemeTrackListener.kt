package com.quavafen.callmodule.fakepage.fragment

/** The web theme page's overlay listener under the name the page also uses for it. */
typealias FakeWebThemeTrackListener = FakeWebThemeClickListener
