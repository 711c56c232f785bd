/*
 * A Runnable that reads a JSON array from an asset, finds the first entry whose categoryIn equals
 * the category given at construction, and stores a string formatted from that entry's categoryOut
 * and content through AdPathResolver's storage. Nothing is written when the asset is missing, no
 * entry matches, or any step throws.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import java.util.Iterator;
import java.util.List;

import unnamed.AdPathResolver;

public final class PrivacyConfigWriter implements Runnable {

        public final String category;

        @Override
        public final void run() {

                String category = this.category;

                String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                // A missing asset yields null and the run ends without writing.
                if (json != null) {
                        try {
                                // Parse failures and any other exception are caught below and only
                                // printed; since the write is the last step, storage is left
                                // unchanged.
                                List<PrivacyConfigBean> privacyBeans = JSON.parseArray(json, PrivacyConfigBean.class);
                                Iterator iterator = privacyBeans.iterator();

                                PrivacyConfigBean privacyConfigBean;
                                // Skips null entries and non-matching ones; running out returns
                                // without writing, so only the first match is stored. Example:
                                // entries [null, {categoryIn B}, {categoryIn A}] with category A
                                // store the third.
                                do {
                                        if (!iterator.hasNext()) {
                                                return;
                                            }
                                        privacyConfigBean = (PrivacyConfigBean) iterator.next();
                                    }
                                while (privacyConfigBean == null || !category.equals(privacyConfigBean.categoryIn));

                                String content = privacyConfigBean.content;
                                // categoryOut fills the first format slot and content the second.
                                String s = String.format(StringDecoder.decode(""), privacyConfigBean.categoryOut, content);
                                AdPathResolver.getStorage(StringDecoder.decode("")).encode(StringDecoder.decode(""), s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
            }


        /**
         * Stores the category to match; a null one makes equals throw inside run on the first
         * non-null entry, which is caught and printed.
         */
        public PrivacyConfigWriter(String s) {
                this.category = s;
            }
}
