/*
 * Listener receiving each Enums.LoadingStatus change, such as those LoadingManager reports.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

import com.pelrelia.pixiicoon.Enums;

public interface LoadingCallback {
    void onLoadingChange(Enums.LoadingStatus status);
}
