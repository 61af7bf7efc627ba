// Stand-in for the Alipay SDK's business context that its log calls carry.
package logging

class LogContext
