package com.telbeza.sportapp;

/**
 * Empty marker type taken by the LogoutTask constructor.
 */
class EmptyParams {
}
