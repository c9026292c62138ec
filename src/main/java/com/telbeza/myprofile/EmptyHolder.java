/*
 * Class declared with no fields, methods or constructors of its own.
 */
package com.telbeza.myprofile;

class EmptyHolder {  }
