/*
 * Serializable holder for one history entry: its text, thumbnail and image paths, and a selection
 * flag.
 */
package com.calvotix.customer.utils;

import java.io.Serializable;

public class HistoryRecord implements Serializable {
    public String text;
    public String thumbnailPath;
    public String imagePath;
    public boolean selected = false;
}
