package cn.symebex.common_base.utils.storage;

/**
 * Kinds of files the app writes, each in its own folder.
 */
public enum StorageType {
    TYPE_LOG("log");

    private final String dirName;

    StorageType(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
