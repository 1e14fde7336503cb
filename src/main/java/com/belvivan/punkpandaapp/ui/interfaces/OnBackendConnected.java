package com.belvivan.punkpandaapp.ui.interfaces;

public interface OnBackendConnected {
    void onBackendConnected();
}
