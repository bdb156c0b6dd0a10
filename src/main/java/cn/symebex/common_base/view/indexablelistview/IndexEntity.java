package cn.symebex.common_base.view.indexablelistview;

import cn.symebex.common_base.view.indexablelistview.help.PinyinUtil;

/**
 * A row of an IndexableStickyListView: a name, its pinyin spell, and the index letter it is filed
 * under ("A".."Z", or "#" for a name that does not start with a letter).
 */
public class IndexEntity {

    private String name;
    private String spell;
    private String firstSpell;

    public IndexEntity() {
    }

    public IndexEntity(String name) {
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        spell = name == null ? "" : PinyinUtil.getPingYin(name);
        char first = spell.isEmpty() ? '#' : Character.toUpperCase(spell.charAt(0));
        firstSpell = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public String getSpell() {
        return spell;
    }

    public String getFirstSpell() {
        return firstSpell;
    }
}
