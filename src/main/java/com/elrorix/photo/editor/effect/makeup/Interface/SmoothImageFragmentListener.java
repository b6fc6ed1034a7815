/*
 * Callbacks for edit start, edit completion, and changed white and smooth values.
 */
package com.elrorix.photo.editor.effect.makeup.Interface;

public interface SmoothImageFragmentListener {
    void onEditStarted();
    void OnEditCompleted();
    void onWhiteChanged(float white);
    void onSmoothChanged(float smooth);
}
