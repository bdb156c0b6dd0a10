/*
 * Orders index entities by comparing their first-spell strings with String.compareTo, so the order
 * is case-sensitive and a null first spell throws.
 */
package cn.symebex.common_base.view.indexablelistview.help;

import cn.symebex.common_base.view.indexablelistview.IndexEntity;

import java.util.Comparator;

public class PinyinComparator<T extends IndexEntity> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        return o1.getFirstSpell().compareTo(o2.getFirstSpell());
    }
}
