package com.dralenor.tiktokdownload.helper

/** Storage helper; the screens construct it but call none of its members. */
class StorageFunctions
