package cn.symebex.job.business.main.bean;

import java.io.Serializable;
import java.util.List;

/** One faculty with its subjects (children), as picked on the resume's basic info. */
public class Subject implements Serializable {
    private String value;
    private List<Subject> children;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setChildren(List<Subject> children) {
        this.children = children;
    }

    public List<Subject> getChildren() {
        return children;
    }
}
