package com.vallenix.tutor.live.common.permission

/**
 * The room's permission rationale (the dialog that explains a permission before it is asked
 * again) under the name that the room modules import.
 */
typealias PermissionRationaleHandler = com.vallenix.tutor.live.common.util.PermissionRationaleHandler
