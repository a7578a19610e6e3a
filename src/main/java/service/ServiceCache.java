package service;

// Registered in the container; no member is called
public class ServiceCache {
}
