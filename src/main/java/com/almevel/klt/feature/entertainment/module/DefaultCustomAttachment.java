/*
 * Keeps an arbitrary JSON payload as a string under the definitionMic type. parseData serialises
 * the incoming data object into content, and packData parses content back into an object when
 * sending.
 */
package com.almevel.klt.feature.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
     * Default custom notification message, the content is JSON format
     */
    public class DefaultCustomAttachment extends CustomAttachment {

        private String content;

        public DefaultCustomAttachment() {
            super(CustomAttachmentType.definitionMic);
        }

        public DefaultCustomAttachment(String content) {
            this();
            this.content = content;
        }

        @Override
        protected void parseData(JSONObject data) {
            content = data.toJSONString();
        }

        @Override
        protected JSONObject packData() {
            // If parsing throws, the exception is swallowed and null is returned.
            // CustomAttachParser.packData then leaves out the "data" key, so the receiver's
            // content stays unset.
            JSONObject obj = null;
            try {
                obj = JSONObject.parseObject(content);
            } catch (Exception e) {
            }

            return obj;
        }

        public String getContent() {
            return content;
        }
    }
