/*
 * Holds one language-skill row, with the same four string fields as MajorSkillList. Setters store
 * values unchecked and getters return them as last set.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One language skill of a resume; level is a skill-level code for SymebexHelper.getSkill. */
public class SkillPOList implements Serializable {
    private String id;
    /**
     * resumeId ties the skill to its resume and id names this row; both are null until set.
     */
    private String resumeId;
    private String name;
    private String level;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
