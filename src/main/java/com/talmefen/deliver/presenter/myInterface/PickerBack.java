/*
 * Receives picker results, either a chosen string with a position or a timestamp, optionally
 * tagged with an int, plus dismissal by tag.
 */
package com.talmefen.deliver.presenter.myInterface;

/**
 * PickerBack
 */
public interface PickerBack {
    void optionDismiss(int tag);

    void optionsBack(String content, int position, int tag);

    void optionsTimeBack(long timestamp, int tag);

    void optionsTimeBack(long timestamp);

    void optionsBack(String content, int time);
}
