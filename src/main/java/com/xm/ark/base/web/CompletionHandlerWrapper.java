package com.xm.ark.base.web;

/** Hands the answer of a web page's call back to the page. */
public interface CompletionHandlerWrapper {

    void complete(String result);
}
