package data;

/** The files of one card record: file 1 and file 2, as the reader selects them. */
public final class RecordData {
    private final byte[] publicKeyCertificatePan;
    private final byte[] cardholderCertificatePan;

    public RecordData(byte[] publicKeyCertificatePan, byte[] cardholderCertificatePan) {
        this.publicKeyCertificatePan = publicKeyCertificatePan;
        this.cardholderCertificatePan = cardholderCertificatePan;
    }

    /** Null for a file the record does not have. */
    public byte[] getFile(int fileId) {
        return fileId == 1 ? publicKeyCertificatePan : fileId == 2 ? cardholderCertificatePan : null;
    }
}
