package com.telbeza.clubteam;

// Parameter type that only tells constructor overloads apart
class ConstructorMarker {

}
