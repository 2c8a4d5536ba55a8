/*
 * Type codes stored under "type"; CustomAttachParser builds objects only for codes 2, 3 and 4.
 */
package com.almevel.klt.feature.entertainment.module;

public interface CustomAttachmentType {

    int gift = 0;
    int like = 1;
    int connectedMic = 2;
    int disconnectMic = 3;
    int definitionMic = 4;
}
