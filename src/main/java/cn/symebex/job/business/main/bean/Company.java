/*
 * Holds the data of one company detail page as nine plain strings. Setters store values unchecked
 * and getters return them as last set, null before any set. Being Serializable, a Company can be
 * passed whole in an Intent or Bundle extra.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** A company's application to a fair, as its detail page shows it: name, logo, profile codes (industry, nature, size for SymebexHelper), city, address and introduction. */
public class Company implements Serializable {
    private String companyId;
    private String companyName;
    /**
     * The logo is only a string reference; nothing in this class loads or checks the image.
     */
    private String logo;
    /**
     * The three profile codes are stored raw, so each must be mapped to text before display; a
     * null code stays null here.
     */
    private String industry;
    private String nature;
    private String size;
    private String city;
    private String address;
    /**
     * Free text stored exactly as given, with no trimming or length limit in this class.
     */
    private String introduction;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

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

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getNature() {
        return nature;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }
}
