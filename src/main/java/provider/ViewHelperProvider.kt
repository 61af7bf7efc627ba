package provider

/** What provides the load-more view helper (LoadMoreViewHelper.instance); nothing sets one. */
interface ViewHelperProvider
