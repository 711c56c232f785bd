package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/** The buttons that a web page puts on its title bar (JSON from the page): each a title and the JS it runs. */
public class ActionBarButtonList {
    public List<Button> buttons;

    public static class Button {
        public String title;
        public String script;
    }
}
