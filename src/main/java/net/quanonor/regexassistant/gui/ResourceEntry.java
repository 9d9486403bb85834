package net.quanonor.regexassistant.gui;

import java.net.URL;

/**
 * Memento Class of Resource References.
 *
 */
final class ResourceEntry {

    //~ Instance fields --------------------------------------------------------

    /** Visible Label. */
    public String label;
    /** Internal Key */
    public String key;
    /** URL of Res. */
    public URL resource;
    /** Flag. */
    public boolean enabled;

    //~ Constructors -----------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Constructor ">

    /**
     *
     * @param frame Reference to Outer Class Frame.
     * @param newVisibleLabel Label visible for user. Label is internal
     * identifier at the same time.
     * @param resLocation Classpath resource.
     */
    public ResourceEntry(
        final JFrameRegExpAssistant frame,
        final String newVisibleLabel,
        final String resLocation) {
        // Entries built this way start disabled.
        this(frame, newVisibleLabel, resLocation, false);
    }

    /**
     *
     * @param frame Reference to Outer Class Frame.
     * @param newVisibleLabel Label visible for user. Label is internal
     * identifier at the same time.
     * @param resLocation Classpath resource.
     * @param enabled Flag.
     */
    public ResourceEntry(
        final JFrameRegExpAssistant frame,
        final String newVisibleLabel,
        final String resLocation,
        final boolean enabled) {
        // The visible label also serves as the internal key.
        this(frame, newVisibleLabel, newVisibleLabel, resLocation, enabled, false);
    }

    /**
     *
     * @param frame Reference to Outer Class Frame.
     * @param newVisibleLabel Label visible for user.
     * @param newInternalKey Internal key.
     * @param resLocation Classpath resource.
     * @param newEnabled Flag.
     * @param unusedFlag not used.
     */
    public ResourceEntry(
        final JFrameRegExpAssistant frame,
        final String newVisibleLabel,
        final String newInternalKey,
        final String resLocation,
        final boolean newEnabled,
        final boolean unusedFlag) {
        this.label = newVisibleLabel;
        this.key = newInternalKey;
        this.enabled = newEnabled;

        // Per Class.getResource, a path without a leading "/" resolves against
        // JFrameRegExpAssistant's package.
        resource = JFrameRegExpAssistant.class.getResource(resLocation);
        // A missing resource is only logged, so resource stays null and users of this entry must
        // allow for that.
        if (resource == null) {
            System.err.println("Couldn't find file: " + resLocation);
        }
    }
    //</editor-fold>

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Overrides ">

    /**
     * Label for Combo Box.
     *
     * @return label.
     */
    public String toString() {
        // Combo boxes render entries via toString, so they show the label, not the key.
        return this.label;
    }

    // </editor-fold>
}
