/*
 * Empty package-private type, used only as ViewHolder's constructor parameter.
 */
package com.telbeza.common;

class AccessMarker {
}
