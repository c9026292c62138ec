package com.telbeza.tournament;

/* package */ class LoadTaskToken {
    // Marker type used only in the draw load task's constructor signature
}
