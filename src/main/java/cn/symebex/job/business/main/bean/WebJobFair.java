/*
 * Holds one job fair listing as plain fields with getters and setters and no other logic; unlike
 * Resume, it is not Serializable.
 */
package cn.symebex.job.business.main.bean;

public class WebJobFair {
    private String fairId; // 招聘会id
    private String fairName; // 招聘会名称
    private String companyName; // 企业名称
    /**
     * Because this is an int, an unset count reads as 0 rather than null, which cannot be told
     * apart from a fair with no entries.
     */
    private int entryNum; // 投简历数量
    private String coverUrl; // 封面
    private String fairType; // 线上招聘会/现场招聘会

    public String getFairType() {
        return fairType;
    }

    public void setFairType(String fairType) {
        this.fairType = fairType;
    }

    /**
     * Declared between accessor pairs but otherwise like the other fields: a string that stays
     * null until setHostId runs.
     */
    private String hostId; // 主办方id

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setFairId(String fairId) {
        this.fairId = fairId;
    }

    public String getFairId() {
        return fairId;
    }

    public void setFairName(String fairName) {
        this.fairName = fairName;
    }

    public String getFairName() {
        return fairName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
