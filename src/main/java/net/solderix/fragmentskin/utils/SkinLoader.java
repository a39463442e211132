package net.solderix.fragmentskin.utils;

/**
 * Mixed into PlayerInfo by SkinMixin; reloads that player's uploaded skin and data.
 */
public interface SkinLoader {
    void fragmentskin$loadSkin();
}
