package cn.symebex.job.business.main.bean;

/** One home banner. Only terminal "2" (app) banners are shown; a non-empty bannerUrl opens on tap. */
public class BannerResponse {
    private String bannerLogo;
    private String bannerUrl;
    private String terminal;

    public void setBannerLogo(String bannerLogo) {
        this.bannerLogo = bannerLogo;
    }

    public String getBannerLogo() {
        return bannerLogo;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTerminal() {
        return terminal;
    }
}
