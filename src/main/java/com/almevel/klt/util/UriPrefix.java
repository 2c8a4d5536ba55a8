package com.almevel.klt.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * NFC URI 记录首字节对应的前缀（NFC Forum URI RTD）
 */
public class UriPrefix {
    public static final Map<Byte, String> URI_PREFIX_MAP;

    static {
        Map<Byte, String> map = new HashMap<Byte, String>();
        map.put((byte) 0x00, "");
        map.put((byte) 0x01, "http://www.");
        map.put((byte) 0x02, "https://www.");
        map.put((byte) 0x03, "http://");
        map.put((byte) 0x04, "https://");
        map.put((byte) 0x05, "tel:");
        map.put((byte) 0x06, "mailto:");
        map.put((byte) 0x07, "ftp://anonymous:anonymous@");
        map.put((byte) 0x08, "ftp://ftp.");
        map.put((byte) 0x09, "ftps://");
        map.put((byte) 0x0A, "sftp://");
        map.put((byte) 0x0B, "smb://");
        map.put((byte) 0x0C, "nfs://");
        map.put((byte) 0x0D, "ftp://");
        map.put((byte) 0x0E, "dav://");
        map.put((byte) 0x0F, "news:");
        map.put((byte) 0x10, "telnet://");
        map.put((byte) 0x11, "imap:");
        map.put((byte) 0x12, "rtsp://");
        map.put((byte) 0x13, "urn:");
        map.put((byte) 0x14, "pop:");
        map.put((byte) 0x15, "sip:");
        map.put((byte) 0x16, "sips:");
        map.put((byte) 0x17, "tftp:");
        map.put((byte) 0x18, "btspp://");
        map.put((byte) 0x19, "btl2cap://");
        map.put((byte) 0x1A, "btgoep://");
        map.put((byte) 0x1B, "tcpobex://");
        map.put((byte) 0x1C, "irdaobex://");
        map.put((byte) 0x1D, "file://");
        map.put((byte) 0x1E, "urn:epc:id:");
        map.put((byte) 0x1F, "urn:epc:tag:");
        map.put((byte) 0x20, "urn:epc:pat:");
        map.put((byte) 0x21, "urn:epc:raw:");
        map.put((byte) 0x22, "urn:epc:");
        map.put((byte) 0x23, "urn:nfc:");
        URI_PREFIX_MAP = Collections.unmodifiableMap(map);
    }
}
