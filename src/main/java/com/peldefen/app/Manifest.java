package com.peldefen.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.peldefen.app.permission.C2D_MESSAGE";
    }
}
