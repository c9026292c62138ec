package com.telbeza.sportapp;

/**
 * Declares no members.
 */
class Placeholder {
}
