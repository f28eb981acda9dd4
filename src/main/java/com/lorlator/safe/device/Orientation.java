/*
 * Two values naming a screen's orientation: vertical or horizontal.
 */
package com.lorlator.safe.device;

/**
 * 屏幕方向
 */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
