/*
 * Declares an empty class, visible only inside this package, with no fields or methods.
 */
package app.usermessage;

class Placeholder {
}
