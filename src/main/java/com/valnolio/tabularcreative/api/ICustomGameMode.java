/*
 * Custom-mode id accessors that MixinPlayer adds to every Player.
 */
package com.valnolio.tabularcreative.api;

public interface ICustomGameMode {
    String tabular$getCustomGameMode();
    void tabular$setCustomGameMode(String mode);
}
