package com.belvivan.punkpandaapp.ui.interfaces;

import com.belvivan.punkpandaapp.ui.util.Attachment;

import java.util.List;

public interface OnMediaLoaded {
    void onMediaLoaded(List<Attachment> attachments);
}
