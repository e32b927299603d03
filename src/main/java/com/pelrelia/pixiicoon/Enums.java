package com.pelrelia.pixiicoon;

public class Enums {
    public enum LoadingStatus {
        Open, Close, Click_Retry
    }

    /**
     * The twelve frames of the frame menu, one collage fragment each.
     */
    public enum CollageList {
        collage_1, collage_2A, collage_2B, collage_3A, collage_3B, collage_3C, collage_3D,
        collage_4, collage_5A, collage_5B, collage_5C, collage_6
    }

    /**
     * The editor's menu strips.
     */
    public enum Pages {
        FramePage, MasterPage, EffectPage
    }
}
