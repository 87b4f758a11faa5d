package com.quanenix.servicestore.core;

/**
 * Use this file as a Global repository of TODO's around code base
 */

/**
 * Notes
 * Languages
 */

// TODO: Define how to support multi language

/**
 * QR Reader
 */

// TODO: Re-write QR Reader
// TODO: Optimize QR Reader Configuration method

/**
 * Update process
 */

// TODO: Define how to manage user version update

/**
 * Purchase
 */

// TODO: implements purchase information

/**
 * Hierarchical Directory
 */

// TODO: Add group by letters
// TODO: Add contact lookup

/**
 * Deep linking
 */

// TODO: Add metadata from notification
// TODO: Add support for Mail links
// TODO: Correct code location for deep linking

/**
 * Push notifications
 */

// TODO: Ensure the new rules to get token
// TODO: Clean de notification center and restore when login again
// TODO: Add reaction to each notification


/**
 * Accessibility
 */

// TODO: Add accessibility support

/**
 * Directory section
 * -
 */

// TODO: Define Status for reservations

/**
 * Main App startup
 * -
 */

// TODO: display enable services each time app enters in foreground mode

/**
 * Push Notifications
 */

// TODO: display push notification for Maintenance request when status is updated

/**
 * Broadcast Messages
 */

// TODO: include broadcast messages on notifications
// TODO: make broadcast messages clickable

/**
 * Update Profile
 */

// TODO: include UpdateProfile

/**
 * Rooms & Amenities
 */

// TODO: include amenities images

/**
 * Maintenance Requests
 */

// TODO: clean Selected Categories before creating new request
// TODO: Add logic to create request
// TODO: Make (+) ClickeableIcon an common component
// TODO: Logic to store multiples requests
// TODO: Move service action multi-inheritance logic to Base Service Action Screen

/**
 * Assistance Screen
 */

// TODO: Pass indication for share functionality
// TODO: Add click for share option at popup
// TODO: Add card mode with border separation

/**
 * Deep linking links

 */

// TODO: Conditional about us "about.us.android.url"
// TODO: Add about us webview link


/**
 * Dynamic UI Assets
 */

// TODO: Validate assets file version
// TODO: Move app screens default configuration to assets
// TODO: Connect to Assets Update service
// TODO: Start to get default information from configuration

/**
 * Scun APIs
 */

// TODO: Use Cloudfront host for Scun APIs
// TODO: transform service request values on Defs


/**
 * RegexHelper
 */

// TODO: implements RegexHelper

/**
 * Networking
 */

// TODO: add logs to TeamCity engine and define a better way to send logs (probably AWS Cloudwatch)

/**
 * Dynamic Menu
 */

// TODO: Display header information from configuration

/**
 * Photo Upload
 */

// TODO: Display an indicator for Upload operations started from an upload of images
// TODO: Display an upload fail Icon for Profile and Building informations when Upload fails
// TODO: Support GrayScale effect for tinted profile image
// TODO: Check upload status of images after a crash

public class Todos {
}
