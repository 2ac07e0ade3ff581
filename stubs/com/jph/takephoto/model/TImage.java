package com.jph.takephoto.model;

/**
 * Replacement for TakePhoto's picture: its file path.
 */
public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
}
