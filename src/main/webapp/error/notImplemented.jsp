<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>HTZ</title></head>
<body>
	<p>Este item não está implementado na versão da TISS em uso.</p>
</body>
</html>
