package com.alnevex.xxtuincom.widget.BottomBar;

/**
 * 底部栏的一项：标题、选中与未选中的图标
 */
public class TabEntity {
    public String title;
    public int selectedIcon;
    public int normalIcon;

    public TabEntity(String title, int selectedIcon, int normalIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
    }
}
