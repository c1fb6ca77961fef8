/*
 * A dotted numeric version such as 10.2.0.4. Versions compare part by part, a missing part
 * counting as 0, so 10.2 equals 10.2.0; toString gives back the text the version was made from.
 */
package com.soltevo.common.util;

/**
 * The Class Version is a dotted numeric version.
 */
public final class Version implements Comparable<Version> {

    /*
     * Data Members
     */
    private final String text;

    private final int[] parts;

    /**
     * Instantiates a new version.
     * 
     * @param text -
     *            the dotted numbers, such as 10.2.0.4
     * @throws NumberFormatException
     *             when a part is not a number
     */
    public Version(String text) {
        this.text = text;
        String[] tokens = text.trim().split("\\.");
        this.parts = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            parts[i] = Integer.parseInt(tokens[i]);
        }
    }

    /**
     * Compares all parts of the two versions.
     */
    @Override
    public int compareTo(Version other) {
        return compareTo(other, Math.max(parts.length, other.parts.length));
    }

    /**
     * Compares only the first parts of the two versions.
     * 
     * @param other -
     *            the version to compare with
     * @param partCount -
     *            how many leading parts to compare
     * @return negative, zero or positive as this version is below, equal to or above the other
     */
    public int compareTo(Version other, int partCount) {
        for (int i = 0; i < partCount; i++) {
            int result = Integer.compare(part(i), other.part(i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private int part(int index) {
        return index < parts.length ? parts[index] : 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Trailing zero parts are left out, as compareTo counts a missing part as 0.
        int length = parts.length;
        while (length > 0 && parts[length - 1] == 0) {
            length--;
        }
        int hash = 7;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + parts[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        return text;
    }
}
