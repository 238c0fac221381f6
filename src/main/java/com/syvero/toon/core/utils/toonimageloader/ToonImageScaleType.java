/*
 * Scale types offered by ToonDisplayImageConfig; each name must match an ImageScaleType constant.
 */
package com.syvero.toon.core.utils.toonimageloader;

public enum ToonImageScaleType {
    EXACTLY
}
