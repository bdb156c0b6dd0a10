/*
 * Contact list entry that adds an optional avatar string to the indexed name handled by
 * IndexEntity; the avatar stays null until set.
 */
package cn.symebex.common_base.bean;

import cn.symebex.common_base.view.indexablelistview.IndexEntity;

public class ContactEntity extends IndexEntity {
    
    private String avatar;
    
    public ContactEntity(String name) {
        super(name);
    }
    
    public String getAvatar() {
        return avatar;
    }
    
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
