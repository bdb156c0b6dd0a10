package cn.symebex.job.business.main.bean;

/** The company account's own centre: its name and logo. */
public class CompanyResponse {
    private String companyName;
    private String logo;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }
}
