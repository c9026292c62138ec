package com.telbeza.club;

/**
 * Empty placeholder type used as an extra constructor parameter of the players loading task.
 */
class EmptyHolder {
}
