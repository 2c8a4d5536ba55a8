package cn.bingoogolapple.qrcode.core;

/** Stand-in for BGAQRCode's barcode kinds to recognise. */
public enum BarcodeType {
    ALL, ONLY_QR_CODE
}
